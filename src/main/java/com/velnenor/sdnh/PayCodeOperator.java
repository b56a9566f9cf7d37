/*
 * Holds fixed lookup tables keyed by a pay code written as a string: "1" to "15" for the Mi,
 * Egame, WO and JD tables, and "1" to "8" for the rest. BackPayCodes turns an integer code into
 * the value 1 to 15 that indexes these tables once converted to a string. All tables are public
 * static maps built when the class loads, so every caller shares the same instances.
 */
package com.velnenor.sdnh;

import java.util.HashMap;

public class PayCodeOperator {

    /**
     * Each table is an anonymous HashMap subclass whose instance initializer runs the put calls; a
     * get with an unlisted key, such as "16", returns null.
     */
    public static HashMap<String,String> MiHashMap = new HashMap<String, String>(){
        {
            put("1","yb20");
            put("2","yb100");
            put("3","qtfl");
            put("4","gmmj");
            put("5","viplb");
            put("6","zzsc");
            put("7","tqthlb");
            put("8","ybthlb");
            put("9","xblb");
            put("10","sbtz");
            put("11","djdlb");
            put("12","zsdlb");
            put("13","gstxlb");
            put("14","cxhhjl");
            put("15","jllb");
        }
    };

    /**
     * Values pair with WOHashMap by number: key "5" gives TOOL9 here and 009 there, and the same
     * holds for all 15 keys.
     */
    public static HashMap<String,String> EgameHashMap = new HashMap<String, String>(){
        {
            put("1","TOOL11");
            put("2","TOOL12");
            put("3","TOOL15");
            put("4","TOOL13");
            put("5","TOOL9");
            put("6","TOOL14");
            put("7","TOOL2");
            put("8","TOOL1");
            put("9","TOOL4");
            put("10","TOOL8");
            put("11","TOOL5");
            put("12","TOOL6");
            put("13","TOOL7");
            put("14","TOOL10");
            put("15","TOOL3");
        }
    };

    public static HashMap<String,String> WOHashMap = new HashMap<String, String>(){
        {
            put("1","011");
            put("2","012");
            put("3","015");
            put("4","013");
            put("5","009");
            put("6","014");
            put("7","002");
            put("8","001");
            put("9","004");
            put("10","008");
            put("11","005");
            put("12","006");
            put("13","007");
            put("14","010");
            put("15","003");
        }
    };

    /**
     * Holds the same 15 pairs as WOHashMap.
     */
    public static HashMap<String,String> JDHashMap = new HashMap<String, String>(){
        {
            put("1","011");
            put("2","012");
            put("3","015");
            put("4","013");
            put("5","009");
            put("6","014");
            put("7","002");
            put("8","001");
            put("9","004");
            put("10","008");
            put("11","005");
            put("12","006");
            put("13","007");
            put("14","010");
            put("15","003");
        }
    };

    /**
     * The last two digits of each value repeat the key zero-padded, so "3" ends in 03; keys "9" to
     * "15" return null here and in the three tables below.
     */
    public static HashMap<String,String> MMHashMap = new HashMap<String, String>(){
        {
            put("1","30001100256601");
            put("2","30001100256602");
            put("3","30001100256603");
            put("4","30001100256604");
            put("5","30001100256605");
            put("6","30001100256606");
            put("7","30001100256607");
            put("8","30001100256608");
        }
    };

    /**
     * Values are digit strings and must be parsed for arithmetic, as with Integer.parseInt("1200")
     * for key "3"; keys "1" and "5" share a value.
     */
    public static HashMap<String,String> priceHashMap = new HashMap<String, String>(){
        {
            put("1","200");
            put("2","600");
            put("3","1200");
            put("4","2000");
            put("5","200");
            put("6","10");
            put("7","2500");
            put("8","1500");
        }
    };

    // 商品描述文案，按payCode索引
    public static HashMap<String,String> BodyPayCodes = new HashMap<String, String>(){
        {
            put("1","20颗宝石");
            put("2","80颗宝石");
            put("3","180颗宝石");
            put("4","400颗宝石");
            put("5","复活全部死亡角色");
            put("6","2血瓶+1000瓶盖+20宝石");
            put("7","解锁'艾娃''由美子''柯拉'+3000瓶盖+50宝石");
            put("8","(30天)每天领取500瓶盖和20宝石1血瓶+每天免费复活1次+永久无限体力");
        }
    };
    // 商品名称文案，按payCode索引
    public static HashMap<String,String> SubjectPayCodes = new HashMap<String, String>(){
        {
            put("1","2元宝石");
            put("2","6元宝石");
            put("3","12元宝石");
            put("4","20元宝石");
            put("5","全部复活");
            put("6","新手礼包");
            put("7","角色大礼包");
            put("8","VIP礼包");
        }
    };

    /**
     * Each value from 1 to 15 appears once, so the mapping can be inverted; 1001 gives 5, and
     * String.valueOf(5) then selects viplb from MiHashMap and TOOL9 from EgameHashMap.
     */
    public static HashMap<Integer,Integer> BackPayCodes = new HashMap<Integer, Integer>(){
        {
            put(1,1);
            put(2,2);
            put(15,3);
            put(18,4);
            put(1001,5);
            put(1002,6);
            put(1003,7);
            put(1004,8);
            put(1006,9);
            put(1007,10);
            put(1008,11);
            put(1009,12);
            put(1010,13);
            put(1011,14);
            put(1103,15);
        }
    };
}
