// Stand-in for the PDF SDK's com.pspdfkit.configuration.PdfConfiguration (the SDK is served by no registry):
// the viewer settings that the code reads, made by its Builder and carried in fragment arguments as a Parcelable.
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.sharing.ShareFeatures;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class PdfConfiguration implements Parcelable {
    private final PageScrollDirection scrollDirection;
    private final PageLayoutMode layoutMode;
    private final PageFitMode fitMode;
    private final List<AnnotationType> enabledAnnotationTools;
    private final List<AnnotationType> excludedAnnotationTypes;
    private final EnumSet<ShareFeatures> enabledShareFeatures;
    private final boolean undoEnabled;
    private final boolean redoEnabled;
    private final boolean copyPasteEnabled;
    private final boolean firstPageAlwaysSingle;

    private PdfConfiguration(Builder b) {
        scrollDirection = b.scrollDirection;
        layoutMode = b.layoutMode;
        fitMode = b.fitMode;
        enabledAnnotationTools = new ArrayList<>(b.enabledAnnotationTools);
        excludedAnnotationTypes = new ArrayList<>(b.excludedAnnotationTypes);
        enabledShareFeatures = EnumSet.copyOf(b.enabledShareFeatures);
        undoEnabled = b.undoEnabled;
        redoEnabled = b.redoEnabled;
        copyPasteEnabled = b.copyPasteEnabled;
        firstPageAlwaysSingle = b.firstPageAlwaysSingle;
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public PageLayoutMode getLayoutMode() {
        return layoutMode;
    }

    public PageFitMode getFitMode() {
        return fitMode;
    }

    /** The annotation types that may be created; empty means all. */
    public List<AnnotationType> getEnabledAnnotationTools() {
        return enabledAnnotationTools;
    }

    public List<AnnotationType> getExcludedAnnotationTypes() {
        return excludedAnnotationTypes;
    }

    public EnumSet<ShareFeatures> getEnabledShareFeatures() {
        return EnumSet.copyOf(enabledShareFeatures);
    }

    public boolean isUndoEnabled() {
        return undoEnabled;
    }

    public boolean isRedoEnabled() {
        return redoEnabled;
    }

    public boolean isCopyPasteEnabled() {
        return copyPasteEnabled;
    }

    public boolean isFirstPageAlwaysSingle() {
        return firstPageAlwaysSingle;
    }

    public static final class Builder {
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
        private PageFitMode fitMode = PageFitMode.FIT_TO_WIDTH;
        private List<AnnotationType> enabledAnnotationTools = new ArrayList<>();
        private List<AnnotationType> excludedAnnotationTypes = new ArrayList<>();
        private EnumSet<ShareFeatures> enabledShareFeatures = EnumSet.allOf(ShareFeatures.class);
        private boolean undoEnabled = true;
        private boolean redoEnabled = true;
        private boolean copyPasteEnabled = true;
        private boolean firstPageAlwaysSingle = true;
        private boolean showGapBetweenPages = true;
        private boolean scrollbarsEnabled = true;
        private boolean autosaveEnabled = true;

        public Builder() {
        }

        public Builder scrollDirection(PageScrollDirection direction) {
            scrollDirection = direction;
            return this;
        }

        public Builder layoutMode(PageLayoutMode mode) {
            layoutMode = mode;
            return this;
        }

        public Builder fitMode(PageFitMode mode) {
            fitMode = mode;
            return this;
        }

        public Builder enabledAnnotationTools(List<AnnotationType> types) {
            enabledAnnotationTools = new ArrayList<>(types);
            return this;
        }

        public Builder excludedAnnotationTypes(List<AnnotationType> types) {
            excludedAnnotationTypes = new ArrayList<>(types);
            return this;
        }

        public Builder setEnabledShareFeatures(EnumSet<ShareFeatures> features) {
            enabledShareFeatures = EnumSet.copyOf(features);
            return this;
        }

        public Builder undoEnabled(boolean enabled) {
            undoEnabled = enabled;
            return this;
        }

        public Builder redoEnabled(boolean enabled) {
            redoEnabled = enabled;
            return this;
        }

        public Builder copyPasteEnabled(boolean enabled) {
            copyPasteEnabled = enabled;
            return this;
        }

        public Builder firstPageAlwaysSingle(boolean single) {
            firstPageAlwaysSingle = single;
            return this;
        }

        /** Nothing is drawn, so the gap between pages only is recorded. */
        public Builder showGapBetweenPages(boolean show) {
            showGapBetweenPages = show;
            return this;
        }

        /** Nothing is drawn, so the scrollbars setting only is recorded. */
        public Builder scrollbarsEnabled(boolean enabled) {
            scrollbarsEnabled = enabled;
            return this;
        }

        /** No document is saved into its file here, so the autosave setting only is recorded. */
        public Builder autosaveEnabled(boolean enabled) {
            autosaveEnabled = enabled;
            return this;
        }

        /**
         * build() copies neither the gap, the scrollbars nor the autosave setting into the
         * configuration, and the parcel carries none of them, so they are lost once built; the
         * SDK's PdfConfiguration keeps them and gives them back through its getters, such as
         * isAutosaveEnabled().
         */
        public PdfConfiguration build() {
            return new PdfConfiguration(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scrollDirection.ordinal());
        dest.writeInt(layoutMode.ordinal());
        dest.writeInt(fitMode.ordinal());
        writeTypes(dest, enabledAnnotationTools);
        writeTypes(dest, excludedAnnotationTypes);
        dest.writeInt(enabledShareFeatures.size());
        for (ShareFeatures feature : enabledShareFeatures) {
            dest.writeInt(feature.ordinal());
        }
        dest.writeBooleanArray(new boolean[] {undoEnabled, redoEnabled, copyPasteEnabled, firstPageAlwaysSingle});
    }

    private static void writeTypes(Parcel dest, List<AnnotationType> types) {
        dest.writeInt(types.size());
        for (AnnotationType type : types) {
            dest.writeInt(type.ordinal());
        }
    }

    private static List<AnnotationType> readTypes(Parcel in) {
        List<AnnotationType> types = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            types.add(AnnotationType.values()[in.readInt()]);
        }
        return types;
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override
        public PdfConfiguration createFromParcel(Parcel in) {
            Builder b = new Builder()
                    .scrollDirection(PageScrollDirection.values()[in.readInt()])
                    .layoutMode(PageLayoutMode.values()[in.readInt()])
                    .fitMode(PageFitMode.values()[in.readInt()])
                    .enabledAnnotationTools(readTypes(in))
                    .excludedAnnotationTypes(readTypes(in));
            EnumSet<ShareFeatures> features = EnumSet.noneOf(ShareFeatures.class);
            for (int i = in.readInt(); i > 0; i--) {
                features.add(ShareFeatures.values()[in.readInt()]);
            }
            boolean[] flags = new boolean[4];
            in.readBooleanArray(flags);
            return b.setEnabledShareFeatures(features).undoEnabled(flags[0]).redoEnabled(flags[1])
                    .copyPasteEnabled(flags[2]).firstPageAlwaysSingle(flags[3]).build();
        }

        @Override
        public PdfConfiguration[] newArray(int size) {
            return new PdfConfiguration[size];
        }
    };
}
