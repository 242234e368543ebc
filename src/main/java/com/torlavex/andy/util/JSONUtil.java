/*
 * Serialises objects to fastjson text while dropping every property whose value is a negative
 * Integer.
 */
package com.torlavex.andy.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;

public class JSONUtil extends JSON {
    static PropertyFilter profilter = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String name, Object value) {
            // Only Integer is tested, so a negative Long, Short or Double stays in the output; for
            // example {a=-1, b=2} becomes {"b":2}.
            if (value instanceof Integer) {
                return (int) value >= 0;
            }
            return true;
        }
    };

    /**
     * 方法用途: 从json中过滤掉负数整型变量, 并转换为Json字符串<br>
     *
     * @param object 需要过滤的对象
     * @return 返回过滤后的json字符串<br>
     */
    public static String toJSONString(Object object) {
        // This static method hides JSON.toJSONString(Object), so calls made through JSON directly
        // skip the filter.
        return JSON.toJSONString(object, profilter);
    }
}
