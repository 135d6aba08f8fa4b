package com.nordano.roomtemperaturecloud.utils.treelist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Target(ElementType.FIELD)表明此注解只能修饰于属性
 * @Retention(RetentionPolicy.RUNTIME) 的Runtime表明此注解运行时被识别
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeType{
    /**
     * 指定属性类型
     */
    @SuppressWarnings("rawtypes")
    Class type();
}
