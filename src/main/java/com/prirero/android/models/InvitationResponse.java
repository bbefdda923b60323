/*
 * Maps an invitation lookup reply from JSON: account, URL, invitations, SSO token, landing event
 * and a list of categories. The lists and url start non-null, so a reply missing those keys still
 * yields empty values.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.JsonStringifier;

public class InvitationResponse {

        @JsonProperty("account")
        public String account;
        @JsonProperty("url")
        public String url = "";
        @JsonProperty("invitations")
        public List<Invitation> invitations = new ArrayList<>();
        @JsonProperty("sso_token")
        public String ssoToken;
        @JsonProperty("landing_event")
        public String landingEvent;
        @JsonProperty("categories")
        public List<Category> categories = new ArrayList<>();

        /**
         * Categories are equal when their ids match but sort by their numeric order, so sorting
         * and equality look at different fields.
         */
        public static class Category implements Comparable<Category> {
            @JsonProperty("name")
            public Object name;
            @JsonProperty("id")
            public String id;
            @JsonProperty("order")
            public int order;



            /**
             * A plain string name is returned through CouchTyper, and a map-valued name is
             * serialized back to a JSON string. Any other type, including null, gives an empty
             * string.
             */
            public String getName() {
                if (name instanceof String) {
                    return CouchTyper.asString(name);
                }
                if (name instanceof Map) {
                    Map<String, Object> entry = CouchTyper.toMap(name);
                    return JsonStringifier.mapper().serialize(entry, false);
                }
                return "";
            }

            @Override
            public boolean equals (Object obj) {
                if (obj == null)
                    return false;
                // categories are compared by their ids
                if (obj instanceof Category) {
                    return id.equals(((Category) obj).id);
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                // Hashes the id only, matching equals; a null id hashes to 0.
                return id == null ? 0 : id.hashCode();
            }

            @Override
            public int compareTo(Category o) {
                return Integer.compare(order, o.order);
            }
        }
    }
