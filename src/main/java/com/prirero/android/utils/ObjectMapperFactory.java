/*
 * Lazily builds and hands out one shared Jackson ObjectMapper. The mapper is set up for lenient
 * parsing, for lower-case underscore property names that keep a leading underscore, and with a
 * custom deserializer for properties whose names start with birth_date. getObjectMapper is the
 * only public entry. Under the class lock it first creates the private singleton and then calls
 * createObjectMapper once, so later calls return the same mapper. createObjectMapper assigns the
 * static field itself as well as returning it.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBuilder;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.text.ParsePosition;
import java.util.Iterator;

public class ObjectMapperFactory {
  private static ObjectMapperFactory instance;
  /**
   * Stays null until the first getObjectMapper call builds it.
   */
  private static ObjectMapper objectMapper;

  private ObjectMapperFactory() {
  }

  /**
   * Locks on the class object, the same lock getObjectMapper holds when it calls here, and Java
   * locks are reentrant, so the nested call does not block.
   */
  private static ObjectMapperFactory getInstance() {
    synchronized (ObjectMapperFactory.class) {
      if (instance == null)
        instance = new ObjectMapperFactory();

      return instance;
    }
  }

  public static ObjectMapper getObjectMapper() {
    synchronized (ObjectMapperFactory.class) {
      if (instance == null)
        getInstance();

      // Checked only after the instance exists, because createObjectMapper is an instance method.
      if (objectMapper == null)
        objectMapper = instance.createObjectMapper();

      return objectMapper;
    }
  }

  private ObjectMapper createObjectMapper() {
    // Takes the instance lock, nested inside the class lock that getObjectMapper already holds.
    synchronized (this) {
      objectMapper = new ObjectMapper();

      // Lets Jackson construct Kotlin classes.
      objectMapper.registerModule(new KotlinModule());

      objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
      // Unknown JSON keys are skipped rather than failing the whole read.
      objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

      // Accepts non-standard JSON: bare field names, comments and single-quoted strings.
      objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
      objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
      objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES,true);

      objectMapper.getSerializationConfig().withPropertyInclusion(
              JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));

      // Java property names are turned into lower-case underscore names by the nested strategy
      // below.
      objectMapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());

      VisibilityChecker visibilityChecker = objectMapper.getSerializationConfig().getDefaultVisibilityChecker();
      visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
      visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);

      objectMapper.setVisibilityChecker(visibilityChecker);

      SimpleModule module = new SimpleModule();

      // For each bean being deserialized, every property whose name starts with birth_date gets
      // its own value deserializer, and all other properties keep their defaults.
      module.setDeserializerModifier(new BeanDeserializerModifier() {
        @Override
        public BeanDeserializerBuilder updateBuilder(DeserializationConfig config, BeanDescription beanDesc, BeanDeserializerBuilder builder) {  // truncate the extra ':' in the date
          Iterator<SettableBeanProperty> propertyIterator = builder.getProperties();

          while(propertyIterator.hasNext()) {
            SettableBeanProperty currentProperty = propertyIterator.next();

            // Prefix match, so a name such as birth_date_x is handled as well.
            if(currentProperty.getName().startsWith("birth_date")) {  // we are only interested in the birthday
              JsonDeserializer<?> dateParser = new JsonDeserializer<Object>() {
                @Override
                public Object deserialize(JsonParser p, com.fasterxml.jackson.databind.DeserializationContext ctxt) throws IOException, JsonProcessingException {
                  // textValue is null for a non-text node, and the next line then throws a
                  // NullPointerException.
                  JsonNode node = p.getCodec().readTree(p);
                  String parseableString = node.textValue();

                  // Removes the character three places from the end, so an offset ending "+01:00"
                  // becomes "+0100". This runs outside the try, so a value shorter than three
                  // characters makes substring throw out of the deserializer.
                  parseableString = parseableString.substring(0, parseableString.length() - 3) + parseableString.substring(parseableString.length() - 3 + 1);  // truncation of :

                  try {
                    // A null result or any exception from the full date-time parse falls through
                    // to the day-only format.
                    Object parsed = com.prirero.android.helpers.Printer.PRIRERO_DATE_FORMAT.newObjectParser().parseObject(parseableString, new ParsePosition(0));
                    return parsed != null ? parsed : com.prirero.android.helpers.Printer.PRIRERO_DATE_DAY_FORMAT.newObjectParser().parseObject(node.textValue(), new ParsePosition(0));
                  } catch (Exception e) {
                    // Unlike the null-result path above, this retry parses the string with the
                    // character already removed.
                    return com.prirero.android.helpers.Printer.PRIRERO_DATE_DAY_FORMAT.newObjectParser().parseObject(parseableString, new ParsePosition(0));  // unspecified date
                  }
                }
              };

              // withValueDeserializer returns a new property object, so it has to be written back
              // into the builder, and the true flag lets it replace the existing entry.
              currentProperty = currentProperty.withValueDeserializer(dateParser);
              builder.addOrReplaceProperty(currentProperty, true);
            }
          }

          return builder;
        }
      });

      objectMapper.registerModule(module);
    }

    return objectMapper;
  }

  /**
   * Applies Jackson's lower-case-with-underscores translation, then puts back a leading underscore
   * that the base translation drops. For example, "_myField" comes back from super as "my_field"
   * and is returned as "_my_field". An empty name makes charAt throw.
   */
  static class PrireRoJsonNamingStrategy extends PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy {

    private static final long serialVersionUID = -1588956539856794316L;

    private PrireRoJsonNamingStrategy() {
    }

    @Override
    public String translate(String input) {
      String token = super.translate(input);

      if (input.charAt(0) == '_') {
        return '_' + token;
      }

      return token;
    }
  }
}
