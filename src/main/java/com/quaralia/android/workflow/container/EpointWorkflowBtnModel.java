/*
 * Gson uses AsGiven in both directions because of the @JsonAdapter annotation. Reading keeps the
 * whole button object in given and copies operationname and icon out of it. Writing returns given
 * untouched, so unknown keys such as operationguid survive the round trip, while later changes to
 * operationname or icon do not appear in the output.
 */
package com.quaralia.android.workflow.container;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * 底部操作按钮，原样回传给页面的 addOperateBtnEventListener（页面给的全部字段，如 operationguid）
 */
@JsonAdapter(EpointWorkflowBtnModel.AsGiven.class)
public class EpointWorkflowBtnModel {
    public String operationname;
    /**
     * 图标地址，可为空
     */
    public String icon = "";
    /**
     * Starts as an empty object, so a model created with new and never parsed serializes as {}.
     */
    private JsonObject given = new JsonObject();

    /** Reads the button the page gave and writes it back unchanged. */
    static class AsGiven implements JsonDeserializer<EpointWorkflowBtnModel>, JsonSerializer<EpointWorkflowBtnModel> {
        @Override
        public EpointWorkflowBtnModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            EpointWorkflowBtnModel model = new EpointWorkflowBtnModel();
            // Each button must arrive as a JSON object; getAsJsonObject throws for arrays or
            // primitives. icon keeps its "" default when the key is absent.
            model.given = json.getAsJsonObject();
            if (model.given.has("operationname")) {
                model.operationname = model.given.get("operationname").getAsString();
            }
            if (model.given.has("icon")) {
                model.icon = model.given.get("icon").getAsString();
            }
            return model;
        }

        @Override
        public JsonElement serialize(EpointWorkflowBtnModel model, Type type, JsonSerializationContext context) {
            // Returns the stored object itself rather than a copy.
            return model.given;
        }
    }
}
