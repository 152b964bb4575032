// Stand-in for the fastaac base library's TUtil (com.fastaac.base, not served by any registry):
// reads a type argument of an object's generic superclass. Written from AbsMvvmActivity and
// AbsMvvmFragment, which pass index 0 to get the view model class.
package com.fastaac.base.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {

    /**
     * Class of type argument i of the nearest parameterized superclass of o, e.g. MainVm for
     * MainActivity extends AbsMvvmActivity&lt;MainVm, ActivityMainBinding&gt; and i = 0; null if
     * there is none.
     */
    public static Class<?> getInstance(Object o, int i) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }
}
