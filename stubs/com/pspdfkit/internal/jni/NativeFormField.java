// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormField (the SDK's engine is not rebuilt): a form field's names, kind
// and flags (kept in memory; nothing is written into a file).
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public class NativeFormField {
    private final String name;
    private final String fqn;
    private final NativeFormType type;
    private final String mappingName;
    private final String alternateFieldName;
    private final EnumSet<NativeFormFlags> flags = EnumSet.noneOf(NativeFormFlags.class);
    private final EnumSet<NativeFormChoiceFlags> choiceFlags = EnumSet.noneOf(NativeFormChoiceFlags.class);
    private final EnumSet<NativeFormTextFlags> textFlags = EnumSet.noneOf(NativeFormTextFlags.class);

    public NativeFormField(String name, String fqn, NativeFormType type, String mappingName, String alternateFieldName) {
        this.name = name;
        this.fqn = fqn;
        this.type = type;
        this.mappingName = mappingName;
        this.alternateFieldName = alternateFieldName;
    }

    public String getName() {
        return name;
    }

    public String getFQN() {
        return fqn;
    }

    public NativeFormType getType() {
        return type;
    }

    public String getMappingName() {
        return mappingName;
    }

    public String getAlternateFieldName() {
        return alternateFieldName;
    }

    public EnumSet<NativeFormFlags> getFlags() {
        return EnumSet.copyOf(flags);
    }

    public void setFlags(EnumSet<NativeFormFlags> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
        return EnumSet.copyOf(choiceFlags);
    }

    public void setChoiceFlags(EnumSet<NativeFormChoiceFlags> newFlags) {
        choiceFlags.clear();
        choiceFlags.addAll(newFlags);
    }

    public EnumSet<NativeFormTextFlags> getTextFlags() {
        return EnumSet.copyOf(textFlags);
    }

    public void setTextFlags(EnumSet<NativeFormTextFlags> newFlags) {
        textFlags.clear();
        textFlags.addAll(newFlags);
    }

    /** The full name of one of the field's widgets: the stand-in's fields have one name for all their widgets. */
    public String getFQNForAnnotationWidgetId(int widgetId) {
        return fqn;
    }

    public String getNameForAnnotationWidgetId(int widgetId) {
        return name;
    }

    /** The text a text field holds while it is edited: no text is entered into the stand-in's fields. */
    public String getEditingContents() {
        return "";
    }
}
