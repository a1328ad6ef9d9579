// Stands in for koin-android 3.1.3's getKoinScope (io.insert-koin:koin-android), which that version
// declares internal: the same function, public, in a file of its own, so the app's calls bind to it.
@file:JvmName("KoinScopeShim")
@file:OptIn(KoinInternalApi::class)

package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoinScope(): Scope = getKoin().scopeRegistry.rootScope
