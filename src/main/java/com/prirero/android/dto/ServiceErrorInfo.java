/*
 * Holds the error text and optional numeric code that the server sends back as JSON under the keys
 * "error" and "error_code". fromErrorResponse parses a raw response body with the shared object
 * mapper. On a null body, or on a parse failure (which is reported first), it returns the shared
 * nullStateObject instead of null.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import common.ErrorReporter;

/**
 * Fields are hidden from Jackson, so the JSON mapping comes only from the public accessors and
 * their annotations.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {

    private static final long serialVersionUID = 8864845309405215121L;

    /**
     * Predefined empty error info object, should be used instead of null
     */
    public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

    // Error information sent by the server
    protected String errorText = null;
    protected Integer errorCode = null;

    public static ServiceErrorInfo fromErrorResponse(String errorText) {
        if(errorText == null) {
            return nullStateObject;
        }

        try {
            return ObjectMapperFactory.getObjectMapper().readValue(errorText, ServiceErrorInfo.class);
        } catch (IOException e) {
            ErrorReporter.report("Unable to parse server error response", e);
        }

        // Reached only after a parse failure has been reported; callers get the shared empty
        // object, not an exception.
        return nullStateObject;
    }

    @JsonIgnore
    public boolean isErrorCodePresent() {
        return errorCode != null;
    }
    @JsonProperty("error_code")
    public Integer getErrorCode() {
        return errorCode;
    }
    /**
     * The parameter is a primitive int, so Nulls.SKIP makes a JSON null leave errorCode at null
     * instead of failing; errorCode becomes non-null only when a number is present.
     */
    @JsonSetter(value = "error_code", nulls = Nulls.SKIP)
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("error")
    public String getErrorText() {
        return errorText;
    }
    /**
     * This setter carries no annotation; Jackson joins it to the getter's "error" property because
     * both share the name errorText.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + errorText + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
