/*
 * Opens the contacts app's insert screen, filled in from the function's parameters. It may ask for
 * the contacts permission first, then maps each known parameter key to the matching
 * ContactsContract insert extra and starts the activity from the given fragment.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import java.util.Map;

import o.ContactsPermission;
import o.PermissionRequester;

class AddContactFunction extends PrireRoFunction {

    /**
     * Keys read from the parameters map. A key that is missing or maps to null gives an empty
     * string for that field.
     */
    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment fragment) {

        PermissionRequester permissionRequester = PermissionRequester.getInstance();
        ContactsPermission contactsPermission = new ContactsPermission();
        // The permission request is made only when a rationale should be shown and no other
        // request is pending. The insert screen is started either way, without waiting for the
        // permission result.
        if (PermissionRequester.shouldShowRationale(contactsPermission) && !PermissionRequester.isRequestPending()) {
            permissionRequester.request(contactsPermission);
        }

        Map<String, Object> params = getParameters();

        // Each value is turned into text with toString, so numbers are accepted as well as
        // strings.
        String firstName = params.get(firstNameKey) == null ? "" : params.get(firstNameKey).toString();
        String lastName = params.get(lastNameKey) == null ? "" : params.get(lastNameKey).toString();
        String company = params.get(companyKey) == null ? "" : params.get(companyKey).toString();
        String position = params.get(positionKey) == null ? "" : params.get(positionKey).toString();
        String phone = params.get(phoneKey) == null ? "" : params.get(phoneKey).toString();
        String email = params.get(emailKey) == null ? "" : params.get(emailKey).toString();
        String notes = params.get(notesKey) == null ? "" : params.get(notesKey).toString();

        // First and last name are joined with one space, so fname "Ana" with no lname gives "Ana "
        // and no names at all gives " ". Phone and email are both tagged as work entries.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME,
                        firstName + " " + lastName)
                .putExtra(ContactsContract.Intents.Insert.COMPANY,
                        company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE,
                        position)
                .putExtra(ContactsContract.Intents.Insert.PHONE,
                        phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL,
                        email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES,
                        notes)
                .putExtra("finishActivityOnSaveCompleted", true);

        // The outcome comes back through the fragment's onActivityResult under this request code.
        fragment.startActivityForResult(intent, 27083);
    }
}
