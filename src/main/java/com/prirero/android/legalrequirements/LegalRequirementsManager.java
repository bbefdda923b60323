package com.prirero.android.legalrequirements;

import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;
import java.util.Set;

/** Loads the legal requirements a brand or event asks the user to accept, and keeps accepted ids. */
public interface LegalRequirementsManager {
    void getLegalRequirementsForBrand(String brandingName, LoadLegalRequirementsCallback loadLegalRequirementsCallback, String callerClassName);

    void getLegalRequirementsForBrandAndShortCode(String brandingName, String eventShortCode, LoadLegalRequirementsCallback loadLegalRequirementsCallback, String callerClassName);

    void storeAppLegalRequirementsAcceptedIds(Set<String> legalRequirementIds);

    Set<String> getAppLegalRequirementsAcceptedIds();

    void storeEventLegalRequirementsAcceptedIds(Set<String> legalRequirementIds);

    Set<String> getEventLegalRequirementsAcceptedIds();

    void clearEventLegalRequirementsAcceptedIds();

    /** The outcome of one load, on the main thread. */
    interface LoadLegalRequirementsCallback {
        void onDownloadSuccess(ArrayList<LegalRequirement> legalRequirements);

        void onDownloadFailed(Throwable error);

        void onDownloadMissing();
    }
}
