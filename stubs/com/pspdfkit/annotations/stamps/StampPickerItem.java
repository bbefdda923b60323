// Stand-in for the PDF SDK's com.pspdfkit.annotations.stamps.StampPickerItem (the SDK is served by no registry): a stamp offered in the picker.
package com.pspdfkit.annotations.stamps;

public class StampPickerItem {
}
