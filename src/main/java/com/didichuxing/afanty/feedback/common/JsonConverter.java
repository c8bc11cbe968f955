/*
 * Turns a nested Map of strings, numbers, maps and lists into a JSON string, walking maps and
 * lists recursively through the JSONObject and JSONArray builders; matching private methods walk
 * parsed JSON back into HashMap and LinkedList. Values of any other type are dropped rather than
 * converted, and failures end in an empty string instead of an exception.
 */
package com.didichuxing.afanty.feedback.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将map转化为json
 */
public class JsonConverter {



    /**
     * A null map gives "" and an empty map "{}"; any Throwable, including a StackOverflowError
     * from a map that contains itself, also gives "", so callers cannot tell an error from a null
     * input.
     */
    public static String toJsonString(Map<String,Object> map){
        if(null == map){
            return "";
        }else if(map.size() == 0){
            return "{}";
        }
        try{
            return mapToJsonObject(map).toString();
        }
        catch (Throwable t){
            return "";
        }
    }

    /**
     * 将map转化为json
     */
    private static JSONObject mapToJsonObject(Map<String,Object> map) {
        // Each key has its own try, so a value JSONObject.put rejects, such as a NaN or infinite
        // Double, drops only that key; Boolean, null and other types are skipped without error.
        JSONObject jsonObject = new JSONObject();
        for(String key:map.keySet()){
            try{
                Object val = map.get(key);
                if(val instanceof String){
                    jsonObject.put(key,val);
                }else if(val instanceof Integer){
                    jsonObject.put(key,val);
                }else if(val instanceof Long){
                    jsonObject.put(key,val);
                }else if(val instanceof Float){
                    jsonObject.put(key,val);
                }else if(val instanceof Double){
                    jsonObject.put(key,val);
                }else if(val instanceof Map){
                    jsonObject.put(key, mapToJsonObject((Map)val));//递归
                }else if(val instanceof List){
                    jsonObject.put(key,listToJsonArray((List)val));
                }
            }catch (Exception e){}
        }
        return jsonObject;
    }

    /**
     * 将list 转化为json array
     */
    private static JSONArray listToJsonArray(List<Object> list) {
        // Elements of other types are skipped, so the array can be shorter than the list and later
        // elements move to lower indices.
        JSONArray array = new JSONArray();
        for (Object val : list) {
            if(val instanceof String){
                array.put(val);
            }else if(val instanceof Integer){
                array.put(val);
            }else if(val instanceof Long){
                array.put(val);
            }else if(val instanceof Float){
                array.put(val);
            }else if(val instanceof Double){
                array.put(val);
            }else if(val instanceof Map){
                array.put(mapToJsonObject((Map)val));//递归
            }else if(val instanceof List){
                array.put(listToJsonArray((List)val));//递归
            }
        }
        return array;
    }

    /**
     * jsonObject 转化为map
     */
    private static Map<String,Object> jsonObjectToMap(JSONObject jsonObject){
        // Keys whose values are JSON booleans or JSONObject.NULL are left out of the result;
        // nested objects and arrays become HashMaps and LinkedLists.
        Map map = new HashMap<>();
        for(Iterator<String> iter = jsonObject.keys();iter.hasNext();){
            try{
                String key = iter.next();
                Object val = jsonObject.get(key);
                if(val instanceof String){
                    map.put(key,val);
                }else if(val instanceof Integer){
                    map.put(key,val);
                }else if(val instanceof Long){
                    map.put(key,val);
                }else if(val instanceof Float){
                    map.put(key,val);
                }else if(val instanceof Double){
                    map.put(key,val);
                }else if(val instanceof JSONObject){
                    map.put(key,jsonObjectToMap((JSONObject) val));//递归
                }else if(val instanceof JSONArray){
                    map.put(key,jsonArrayToList((JSONArray) val));
                }
            }catch (Exception e){}
        }
        return map;
    }

    /**
     * jsonArray 转换为list
     */
    private static List<Object> jsonArrayToList(JSONArray jsonArray){
        List<Object> list = new LinkedList<>();
        // JSONArray.get throws for a JSON null entry; the per-index catch skips it, so like
        // booleans it is left out and the list can be shorter than the array.
        int length = jsonArray.length();
        for(int i = 0;i < length;i++){
            try{
                Object val = jsonArray.get(i);
                if(val instanceof String){
                    list.add(val);
                }else if(val instanceof Integer){
                    list.add(val);
                }else if(val instanceof Long){
                    list.add(val);
                }else if(val instanceof Float){
                    list.add(val);
                }else if(val instanceof Double){
                    list.add(val);
                }else if(val instanceof JSONObject){
                    list.add(jsonObjectToMap((JSONObject) val));//递归
                }else if(val instanceof JSONArray){
                    list.add(jsonArrayToList((JSONArray) val));//递归
                }
            }catch (Exception e){}
        }
        return list;
    }
}
