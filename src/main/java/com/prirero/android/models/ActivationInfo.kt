package com.prirero.android.models

import java.io.Serializable

/**
 * The login configuration from the global backend (or the fallback asset): the login pages in
 * order, their translations, and whether the app is public or runs in universal mode.
 * JSON names are the snake_case forms of the property names (PrireRoJsonNamingStrategy).
 */
class ActivationInfo : Serializable {

    /** The kinds of login page, by their "type" id in the configuration. */
    enum class Type(val id: String) {
        Standard("standard"),
        StandardPlus("standard_plus"),
        Sso("sso"),
        ThirdPartyLogin("tpl"),
        AccountLogin("account_login"),
        PublicLogin("public_login"),
        PublicApp("public_app")
    }

    /** One login page; which texts it uses depends on its [type]. */
    class ActivationType : Serializable {
        var type: String = ""
        var endpoint: String? = null
        var paxField: String? = null
        var title: String? = null
        var text: String? = null
        var activationListTitle: String? = null
        var activationButtonTitle: String? = null
        var continueLabel: String? = null
        var emailPlaceholder: String? = null
        var emailDescription: String? = null
        var passwordPlaceholder: String? = null
        var passwordLabel: String? = null
        var confirmPasswordLabel: String? = null
        var hintPasswordKey: String? = null
        var forgottenPasswordLabel: String? = null
        var loginButtonTitle: String? = null
        var signUpButtonTitle: String? = null
        var manualLogin: String? = null
        var magicLinkTitle: String? = null
        var noticesHtml: String? = null
        var requireLegalConsent: Boolean = false
        var hideLegals: Boolean? = null
        var accountLoginWrongPassword: String? = null
        var emailResendDialogTitle: String? = null
        var emailResendDialogMessage: String? = null
        var emailFormCreateTitle: String? = null
        var emailFormUpdateTitle: String? = null
        var confirmationTitle: String? = null
        var confirmationText: String? = null
        var confirmationSecondaryText: String? = null
        var confirmationSecondaryButtonTitle: String? = null
        var confirmationOpenEmailButton: String? = null
        var signUpConfirmationTitle: String? = null
        var signUpConfirmationText: String? = null
        var signUpConfirmationSecondaryText: String? = null
        var signUpConfirmationSecondaryButtonTitle: String? = null
        var signUpConfirmationOpenEmailButton: String? = null
        var passwordResetConfirmationTitle: String? = null
        var passwordResetConfirmationText: String? = null
        var passwordResetConfirmationSecondaryText: String? = null
        var passwordResetConfirmationSecondaryButtonTitle: String? = null
        var passwordResetConfirmationOpenEmailButton: String? = null

        /** The extra inputs of the page, by the key their value is sent under. */
        var form: Map<String, Field> = emptyMap()
    }

    /** An input of a login form; fields sort by their [order]. */
    class Field : Comparable<Field>, Serializable {

        enum class FieldType(val id: String) {
            Text("text"),
            Email("email"),
            Number("number"),
            Phone("phone"),
            Password("password"),
            Select("select");

            companion object {
                /** Unknown or missing types are plain text inputs. */
                @JvmStatic
                fun fromString(type: String?): FieldType =
                    entries.firstOrNull { it.id.equals(type, ignoreCase = true) } ?: Text
            }
        }

        var type: String? = null
        var label: String = ""
        var placeholder: String = ""
        var optional: Boolean = false
        var order: Int = 0

        /** The choices of a select field. */
        var values: List<Value> = emptyList()

        override fun compareTo(other: Field): Int = order.compareTo(other.order)
    }

    /** One choice of a select field: the text shown and the value sent. */
    class Value : Serializable {
        var text: String = ""
        var value: String? = null
    }

    /** A link of the landing page's footer. */
    class Footer : Serializable

    @JvmField
    var pages: List<ActivationType> = emptyList()

    @JvmField
    var i18n: Map<String, @JvmSuppressWildcards Any>? = null

    var publicApp: Boolean = false

    var publicAppUrl: String? = null

    var universalAppMode: Boolean = false
}
