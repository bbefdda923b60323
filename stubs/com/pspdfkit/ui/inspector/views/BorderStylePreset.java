// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.BorderStylePreset (the SDK is served by no registry):
// one border style offered by the inspector; the configurations here only list them.
package com.pspdfkit.ui.inspector.views;

public class BorderStylePreset {
}
