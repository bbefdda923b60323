/*
 * Combines several configuration interfaces into one type, and nests a fluent builder whose
 * methods return Builder itself for chaining.
 */
package o;

public interface FormElementBuilder extends BaseConfiguration, JsonIdentityInfo, OptionalConfiguration, CommonConfiguration, JsonIgnore, JsonGetter {

  interface Builder extends BaseConfiguration.Builder<FormElementBuilder.Builder>,
          FluentBuilder<FormElementBuilder.Builder>,
          GenericBuilder<FormElementBuilder.Builder>,
          CommonConfiguration.Builder<FormElementBuilder.Builder>,
          JsonIdentityReference<FormElementBuilder.Builder>,
          JsonIdentityInfo.read<FormElementBuilder.Builder> {

    /**
     * Ends the chain, returning the combined configuration type.
     */
    FormElementBuilder build();
  }
}
