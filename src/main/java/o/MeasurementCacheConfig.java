/*
 * Immutable value object holding six strings and an encrypted-type setting. Each field is assigned
 * once from the constructor without any checks, so any of them may be null.
 */
package o;

public final class MeasurementCacheConfig {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final EncryptedSharedPreferences$EncryptedType type;

    public MeasurementCacheConfig(String str, String str2, String str3, String str4, String str5, String str6, EncryptedSharedPreferences$EncryptedType encryptedSharedPreferences$EncryptedType) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
        this.sixth = str6;
        this.type = encryptedSharedPreferences$EncryptedType;
    }
}
