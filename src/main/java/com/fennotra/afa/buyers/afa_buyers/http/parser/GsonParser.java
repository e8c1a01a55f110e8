/*
 * Turns a JSON string into an object of the given type with Gson, but only when the text's first
 * value is a JSON object; a top-level array or bare value yields null, and text the org.json
 * tokenizer cannot read throws.
 */
package com.fennotra.afa.buyers.afa_buyers.http.parser;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.json.JSONTokener;

public class GsonParser implements BaseParser {

    private Gson mGson = new Gson();

    @Override
    public <T> T parser(String jsonObject, Type type) throws Exception {
        T t = null;
        boolean isJsonObj = isJsonObject(jsonObject);
        if (isJsonObj) {
            t = mGson.fromJson(jsonObject, type);
        }
        return t;
    }

    private boolean isJsonObject(String json) throws Exception {
        boolean isJsonObj = false;
        Object o = new JSONTokener(json).nextValue();
        if (o instanceof JSONObject) {
            isJsonObj = true;
        }
        return isJsonObj;
    }
}
