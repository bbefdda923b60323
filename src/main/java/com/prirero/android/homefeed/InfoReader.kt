package com.prirero.android.homefeed

import o.`ByteQuadsCanonicalizer$TableInfo`

/**
 * Function object that reads the given info and returns the result untyped.
 */
internal object InfoReader : (`ByteQuadsCanonicalizer$TableInfo`) -> Any? {
    override fun invoke(info: `ByteQuadsCanonicalizer$TableInfo`) = info.read()
}
