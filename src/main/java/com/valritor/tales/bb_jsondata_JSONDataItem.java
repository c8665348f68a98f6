package com.valritor.tales;

/**
 * A node of a parsed JSON tree: a JSONObject, a JSONArray or a JSONPrimitive.
 */
abstract class bb_jsondata_JSONDataItem{
}
