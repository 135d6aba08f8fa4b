package com.nordano.roomtemperaturecloud.utils.treelist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识出当前节点父id,，和{@link TreeNodeId}结合找出父子关系
 * @Target(ElementType.FIELD),表明此注解修饰的是属性
 * @Retention(RetentionPolicy.RUNTIME),有Runtime表明运行时会被识别
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodePid
{
	/**
	 * 指定父节点Pid的类型
	 * 
	 */
	@SuppressWarnings("rawtypes")
	Class type();
}
