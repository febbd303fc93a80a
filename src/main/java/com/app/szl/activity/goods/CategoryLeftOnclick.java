/*
 * Single-method callback that passes an untyped Object value to its implementer.
 */
package com.app.szl.activity.goods;

public interface CategoryLeftOnclick {

	void LeftOnClickListener(Object value);
}
