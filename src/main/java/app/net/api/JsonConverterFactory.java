/*
 * A Retrofit converter factory that uses Gson to read response bodies and write request bodies. A
 * response is treated as a JSON envelope with encrypt, data, code and msg fields. When encrypt is
 * "1", the encrypted field is decrypted with CryptoUtil and put back into the raw text by plain
 * string replacement before Gson reads the target type. Requests are written by the Gson type
 * adapter as UTF-8 JSON.
 */
package app.net.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.xieyangzhe.utils.Logger;
import com.xieyangzhe.utils.StringUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class JsonConverterFactory extends Converter.Factory {
  private final Gson gson;

  private JsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  public static JsonConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Rejects a null Gson here, so the failure shows up while Retrofit is being set up and not on
   * the first call.
   */
  public static JsonConverterFactory create(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new JsonConverterFactory(gson);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                    Retrofit retrofit) {
    // The adapter is looked up for each Retrofit method's declared type, so one factory serves
    // every response type.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    JsonResponseBodyConverter<?> responseBodyConverter = new JsonResponseBodyConverter<>(gson, adapter);
    return (Converter<ResponseBody, ?>) responseBodyConverter;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    JsonRequestBodyConverter<?> requestBodyConverter = new JsonRequestBodyConverter<>(gson, adapter);
    return (Converter<?, RequestBody>) requestBodyConverter;
  }

  class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }
    /**
     * Reads the whole body as text, rewrites it as the envelope fields require, then lets Gson
     * build the target type.
     */
    @Override public T convert(ResponseBody value) {
      try {
        // The body can be read only once; the finally block closes it on every path.
        String jot = value.string();
          JSONObject jsonObj = new JSONObject(jot);
        String encrypt = null;
        String data = null;
        String code = null;
        String msg = null;
          // org.json getString throws when a key is missing, so a body without all four keys is
          // parsed unchanged by the fallback below.
          try {
            encrypt = jsonObj.getString("encrypt");
            data = jsonObj.getString("data");
            code = jsonObj.getString("code");
            msg = jsonObj.getString("msg");
            // An empty encrypt value counts as "0", which means not encrypted.
            if (StringUtils.isEmpty(encrypt)) encrypt = "0";
            if (data == null) data = "";
            Logger.log("" + data);
          } catch (Exception ex) {
            ex.printStackTrace();
            Logger.log("" + ex.toString());
              return adapter.fromJson(jot);
          }
        if (encrypt.equals("1")) {
          // On a "-1" code the message is the encrypted part: it is decrypted, and data is set to
          // null.
          if (StringUtils.equals(code, "-1")) {
            String string = CryptoUtil.decryptText(msg);
              // This matches only the exact text "data":"…" with no spaces, so data must have
              // arrived as a quoted string.
              jot = jot.replace("\"data\":\"" + data + "\"", "\"data\":null");
              // Quoting keeps the decrypted message a valid JSON string even if it holds quotes or
              // backslashes.
              jot = jot.replace("\"" + msg + "\"", JSONObject.quote(string));
            Logger.log("" + jot);
                      return adapter.fromJson(jot);
          } else {
            String string = CryptoUtil.decryptText(data);
            // Decrypted text holding both braces or both brackets goes in unquoted as JSON. For
            // example, [1,2] becomes an array and a plain word is quoted as a string.
            if ((string.contains("{") && string.contains("}")) || (string.contains("[") && string.contains("]"))) {
                jot = jot.replace("\"" + data + "\"", string);
                Logger.log("" + jot);
              return adapter.fromJson(jot);
            } else {
                jot = jot.replace("\"" + data + "\"", JSONObject.quote(string));
                Logger.log("" + jot);
              return adapter.fromJson(jot);
            }
          }
        } else {
            Logger.log("" + jsonObj);
          // An unencrypted "-1" response also gets a null data, so a string there does not reach
          // the typed data field.
          if (StringUtils.equals(code, "-1")) {
              jot = jot.replace("\"data\":\"" + data + "\"", "\"data\":null");
              return adapter.fromJson(jot);
          } else
            return adapter.fromJson(jot);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        Logger.log("" + ex.toString());
        // Any failure, including one from Gson or CryptoUtil, is rethrown with only its message
        // and reaches the Retrofit call as an error.
        throw new RuntimeException(ex.getMessage());
      } finally {
        value.close();
      }
    }
  };

  class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private final Charset charset = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
      // Writes into an Okio buffer; closing the JsonWriter flushes the OutputStreamWriter so the
      // buffer holds every byte before it is read.
      Buffer buffer = new Buffer();
      Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      adapter.write(jsonWriter, value);
      jsonWriter.close();
      return RequestBody.create(mediaType, buffer.readByteString());
    }
  }
}
