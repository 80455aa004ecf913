package com.app.sugarcosmetics.sugar_customs

import c.s.q0

/**
 * The value type is limited to SugarResponse and its subclasses.
 */
class SugarPagingNetworkLiveData<T : SugarResponse> : q0<T>()
