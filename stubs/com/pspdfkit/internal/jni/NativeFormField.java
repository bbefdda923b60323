// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormField (the SDK's engine is not rebuilt): a form field's names and kind.
package com.pspdfkit.internal.jni;

public class NativeFormField {
    private final String name;
    private final String fqn;
    private final NativeFormType type;
    private final String mappingName;
    private final String alternateFieldName;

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
}
