/*
 * Interface with no members of its own that joins ten parent interfaces into one type.
 */
package o;

public interface getMerge extends JsonIdentityInfo, JsonIgnore, forIgnoreUnknown, property, getAllowSetters, findIgnoredForSerialization, generator, ignoreUnknown, allowGetters, forIgnoredProperties {
}
