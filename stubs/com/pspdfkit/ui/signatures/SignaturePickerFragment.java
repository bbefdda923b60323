// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.SignaturePickerFragment (the SDK is served by no registry): a plain Fragment.
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.Fragment;

public class SignaturePickerFragment extends Fragment {
}
