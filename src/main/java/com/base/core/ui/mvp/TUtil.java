package com.base.core.ui.mvp;

import java.lang.reflect.ParameterizedType;

public class TUtil {

    /**
     * Creates an instance of the i-th type argument of the object's generic superclass, or returns
     * null when there is none or it cannot be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
