package com.nordano.roomtemperaturecloud.utils.treelist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识显示包含名字的属性
 * @Retention(RetentionPolicy.RUNTIME) 的Runtime表明此注解运行时被识别
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeLabel
{

}
