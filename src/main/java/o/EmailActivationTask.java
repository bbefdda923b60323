/*
 * Sends an email activation request as a JSON POST and turns the reply into a
 * DsEmailActivationResponse or a BackEndException. A BackEndException carries a numeric code and a
 * message key. doInBackground passes its parameters straight to requestActivation, which builds
 * the body from the email, language, branding, scheme and page. parseResponse then decides the
 * outcome, and an error code in the reply body takes precedence over the HTTP status.
 */
package o;

import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.tasks.BackEndTask;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class EmailActivationTask extends BackEndTask<Object, Object, DsEmailActivationResponse> {
    /**
     * Branding and scheme both come from this shared instance.
     */
    private static AppBranding environment = AppBranding.INSTANCE;

    @Override
    public DsEmailActivationResponse doInBackground(Object[] params) throws Exception {
        return requestActivation(params);
    }

    /**
     * params[0] is the email, with null sent as an empty string, and params[1] is the page, sent
     * as given. Fewer than two parameters makes the array access throw.
     */
    private DsEmailActivationResponse requestActivation(Object... params) throws Exception {
        Map<String, Object> request = new HashMap<>();
        Object email = params[0];
        request.put("email", email == null ? "" : email.toString());
        request.put("language", LanguageProvider.getLanguage());
        request.put("branding", environment.getBranding());
        request.put("scheme", environment.getScheme());
        request.put("page", params[1]);
        Response response;
        try {
            response = new JsonPostRequest(ActivationEndpoints.emailActivationUrl())
                        .post(
                                ObjectMapperFactory.getObjectMapper().writeValueAsBytes(request));
        } catch (IOException exc) {
            // Only IOException becomes the connectivity error. Other exceptions from building or
            // sending the request propagate unchanged.
            throw new BackEndException("instantiation.activation_connectivity_problem", exc);
        }
        return parseResponse(response);
    }

    private static DsEmailActivationResponse parseResponse(Response response) throws BackEndException {
        // A successful reply whose body cannot be read as the response type becomes error 1132.
        if (response != null && response.isSuccessful()) {
            DsEmailActivationResponse result = readResponse(response);
            if (result == null) {
                throw new BackEndException(1132, "instantiation.activation_assistance");
            }
            return result;
        }

        AppLogger.error(
                "Error from DS. Status code: " + response.code() + ", status : " + response.message());

        // If reading the body fails, null is passed to fromErrorResponse.
        String errorResponse = null;
        try {
            errorResponse = response.body().string();
        } catch (IOException e) {
            AppLogger.error("Unable to get response string", e);
        }

        ServiceErrorInfo error = ServiceErrorInfo.fromErrorResponse(errorResponse);
        Number errorCode = error.getErrorCode();
        // For example, a body error_code of 1800 throws BackEndException(1800,
        // "instantiation.activation_assistance"), while 2002 is reported as 1134.
        if (errorCode != null) {
            AppLogger.error("Error from DS. 'error_code' = " + errorCode + ", text = " + error.getErrorText());
            switch (errorCode.intValue()) {
                case 1702:
                    throw new BackEndException(1702, "account.email.token_failed");
                case 1707:
                    throw new BackEndException(1707, "account.email.unknown_email");
                case 2002:
                    throw new BackEndException(1134, "instantiation.email_not_found");
                default:
                    throw new BackEndException(errorCode.intValue(), "instantiation.activation_assistance");
            }
        }
        // Reached only when the body carried no error code. For example, 504 gives 1130, and an
        // unlisted status such as 503 gives 1132.
        switch (response.code()) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                throw new BackEndException(1135, "instantiation.email_not_found");
            case HttpURLConnection.HTTP_NOT_FOUND:
                throw new BackEndException(1134, "instantiation.email_not_found");
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                throw new BackEndException(1131, "instantiation.activation_assistance");
            case HttpURLConnection.HTTP_BAD_GATEWAY:
                throw new BackEndException(1133, "instantiation.activation_assistance");
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                throw new BackEndException(1130, "instantiation.activation_assistance");
            default:
                throw new BackEndException(1132, "instantiation.activation_assistance");
        }
    }

    /**
     * Jackson's parse errors are IOExceptions, so malformed JSON is logged and also returns null.
     */
    private static DsEmailActivationResponse readResponse(Response response) {
        try {
            // If a successful reply can't be parsed, null is returned and the caller reports an
            // error.
            return ObjectMapperFactory.getObjectMapper().readValue(response.body().bytes(), DsEmailActivationResponse.class);
        } catch (IOException e) {
            AppLogger.logException(e);
            return null;
        }
    }
}
