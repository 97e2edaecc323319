package com.drabeza.kiwi.sdk.util;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.io.InputStream;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.PropertyNamingStrategy;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;

/**
 * Various json util.
 */
@Keep
public class JsonUtils {

    public static final String TAG = "KIWI_SDK";

    /**
     * Shared by every overload that takes no mapper. It is fully configured here before any use,
     * and changing its settings later would affect all of those callers.
     */
    private static final ObjectMapper DEFAULT_MAPPER;
    static {
        DEFAULT_MAPPER = new ObjectMapper();
        // With this off, JSON fields the target type lacks are skipped. A body of the wrong shape
        // therefore parses into an object with unset fields rather than failing.
        DEFAULT_MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        DEFAULT_MAPPER.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
        // getNewCamelCaseMapper repeats the two settings above but not this call, which is the
        // only difference between the two configurations.
        DEFAULT_MAPPER.setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);
    }

    /**
     * @return a new mapper that ignores unknown properties and skips null values. The map return keys will be on camelBack notation
     */
    public static ObjectMapper getNewCamelCaseMapper() {
        // A fresh instance per call, so callers may reconfigure it without touching
        // DEFAULT_MAPPER.
        ObjectMapper newMapper = new ObjectMapper();
        newMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        newMapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
        return newMapper;
    }

    /**
     * Parses a given json value to a pojo. Null safe.
     *
     * @param value  the json value to be parsed.
     * @param model the pojo to be mapped.
     * @param <T>   the pojo type.
     * @return the pojo mapped or null in case of any failure.
     * @see #readValue(java.io.InputStream, Class)
     */
    public static <T> T readValue(String value, TypeReference<T> model) {
        // Null input returns null without logging. Any parse failure is logged and also returns
        // null, so a null result does not tell the caller which happened. The JSON text "null"
        // yields null too.
        if (value != null) {
            try {
                return DEFAULT_MAPPER.readValue(value,  model);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model typeReference={1}.", value, model, e);
            }
        }
        return null;
    }

    /**
     * Parses a given json value to a pojo. Null safe.
     *
     * @param mapper    the mapper configuration to be used.
     * @param value  the json value to be parsed.
     * @param model the pojo to be mapped.
     * @param <T>   the pojo type.
     * @return the pojo mapped or null in case of any failure.
     * @see #readValue(java.io.InputStream, Class)
     */
    public static <T> T readValue(ObjectMapper mapper, String value, TypeReference<T> model) {
        if (value != null) {
            try {
                // A null mapper with a non-null value throws NullPointerException here, which is
                // caught and logged like a parse error and gives null.
                return mapper.readValue(value,  model);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model typeReference={1}.", value, model, e);
            }
        }
        return null;
    }

    /**
     * Parses a given json value to a pojo. Null safe.
     *
     * @param value  the json value to be parsed.
     * @param model the pojo to be mapped.
     * @param <T>   the pojo type.
     * @return the pojo mapped or null in case of any failure.
     * @see #readValue(java.io.InputStream, Class)
     */
    public static <T> T readValue(String value, Class<T> model) {
        if (value != null) {
            try {
                return DEFAULT_MAPPER.readValue(value,  model);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} to class={1}.", value, model, e);
            }
        }
        return null;
    }

    /**
     * Parses a given json value to a pojo. Null safe.
     *
     * @param mapper    the mapper configuration to be used.
     * @param value  the json value to be parsed.
     * @param model the pojo to be mapped.
     * @param <T>   the pojo type.
     * @return the pojo mapped or null in case of any failure.
     * @see #readValue(java.io.InputStream, Class)
     */
    public static <T> T readValue(ObjectMapper mapper, String value, Class<T> model) {
        if (value != null) {
            try {
                return mapper.readValue(value,  model);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} to class={1}.", value, model, e);
            }
        }
        return null;
    }

    /**
     * Parses a given json value to a pojo. Null safe.
     *
     * @param value     the json value to be parsed.
     * @param clazz the pojo to be mapped.
     * @param <T>   the type of the pojo
     * @return the pojo mapped or null in case of any failure.
     * @see #readValue(java.io.InputStream, Class)
     */
    public static <T> T readValue(byte [] value, Class<T> clazz) {
        if (value != null) {
            try {
                return DEFAULT_MAPPER.readValue(value,  clazz);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model class={1}.", value, clazz, e);
            }
        }
        return null;
    }

    /**
     * Parses a given json value to a pojo. Null safe. This impl uses another Object mapper (not the default).
     *
     * @param mapper    the mapper configuration to be used.
     * @param value     the json value to be parsed.
     * @param clazz the pojo to be mapped.
     * @param <T>   the type of the pojo
     * @return the pojo mapped or null in case of any failure.
     * @see #readValue(java.io.InputStream, Class)
     */
    public static <T> T readValue(ObjectMapper mapper, byte [] value, Class<T> clazz) {
        if (value != null) {
            try {
                return mapper.readValue(value,  clazz);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model class={1}.", value, clazz, e);
            }
        }
        return null;
    }


    /**
     * Main method to parse an json value to a pojo. Null safe.
     *
     * @param value     the json value to be parsed.
     * @param clazz the pojo to be mapped.
     * @param <T>   the type of the pojo
     * @return the pojo mapped or null in case of any failure.
     */
    public static <T> T readValue(InputStream value, Class<T> clazz) {
        if (value != null) {
            try {
                // A stream that fails to parse has already been partly consumed, so it cannot be
                // handed to another overload for a retry.
                return DEFAULT_MAPPER.readValue(value,  clazz);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model clazz={1}.", value, clazz, e);
            }
        }
        return null;
    }

    /**
     * Main method to parse an json value to a pojo. Null safe. This impl uses another Object mapper (not the default).
     *@param mapper    the mapper configuration to be used.
     * @param value     the json value to be parsed.
     * @param clazz the pojo to be mapped.
     * @param <T>   the type of the pojo
     * @return the pojo mapped or null in case of any failure.
     */
    public static <T> T readValue(ObjectMapper mapper, InputStream value, Class<T> clazz) {
        if (value != null) {
            try {
                return mapper.readValue(value,  clazz);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model clazz={1}.", value, clazz, e);
            }
        }
        return null;
    }


    /**
     * Main method to parse an json value to a pojo. Null safe.
     *
     * @param value     the json value to be parsed.
     * @param model the type reference to be mapped.
     * @param <T>   the type of the pojo
     * @return the pojo mapped or null in case of any failure.
     */
    public static <T> T readValue(InputStream value, TypeReference<T> model) {
        if (value != null) {
            try {
                return DEFAULT_MAPPER.readValue(value,  model);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model typeReference={1}.", value, model, e);
            }
        }
        return null;
    }


    /**
     * Main method to parse an json value to a pojo. Null safe. This impl uses another Object mapper (not the default).
     *
     * @param value     the json value to be parsed.
     * @param model the type reference to be mapped.
     * @param <T>   the type of the pojo
     * @return the pojo mapped or null in case of any failure.
     */
    public static <T> T readValue(ObjectMapper mapper, InputStream value, TypeReference<T> model) {
        if (value != null) {
            try {
                return mapper.readValue(value,  model);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing value={0} model typeReference={1}.", value, model, e);
            }
        }
        return null;
    }

    /**
     * Dumps a given object to it json string representation. Null safe.
     *
     * @param value the object to be mapped.
     * @return the object mapped or null in case of any failure.
     */
    public static String writeValueAsString(Object value) {
        // A null object gives null, not the JSON text "null". With DEFAULT_MAPPER, null fields are
        // left out of the output.
        if (value != null) {
            try {
                return DEFAULT_MAPPER.writeValueAsString(value);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing obj={0} model json string.", value, e);
            }
        }
        return null;
    }

    /**
     * Dumps a given object to it json string representation. Null safe. This impl uses another Object mapper (not the default).
     *
     * @param mapper    the mapper configuration to be used.
     * @param value the object to be mapped.
     * @return the object mapped or null in case of any failure.
     */
    public static String writeValueAsString(ObjectMapper mapper, Object value) {
        if (value != null) {
            try {
                return mapper.writeValueAsString(value);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing obj={0} model json string.", value, e);
            }
        }
        return null;
    }

    /**
     * Dumps a given object to it json bytes stream representation. Null safe.
     *
     * @param value the object to be mapped.
     * @return the object mapped or null in case of any failure.
     */
    public static byte[] writeValueAsBytes(Object value) {
        if (value != null) {
            try {
                // Jackson writes these bytes as UTF-8.
                return DEFAULT_MAPPER.writeValueAsBytes(value);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing obj={0} model json string.", value, e);
            }
        }
        return null;
    }

    /**
     * Dumps a given object to it json bytes stream representation. Null safe. This impl uses another Object mapper (not the default).
     *
     * @param mapper    the mapper configuration to be used.
     * @param value the object to be mapped.
     * @return the object mapped or null in case of any failure.
     */
    public static byte[] writeValueAsBytes(ObjectMapper mapper, Object value) {
        if (value != null) {
            try {
                return mapper.writeValueAsBytes(value);
            } catch (Exception e) {
                KLog.e(JsonUtils.class, TAG, "Error parsing obj={0} model json string.", value, e);
            }
        }
        return null;
    }
}
