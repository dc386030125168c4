/*
 * Wraps a function reference so that calling it with a card type passes the value to the
 * receiver's onCardTypeChanged and returns Unit; the receiver must be a BabyNamesActivity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.landing

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class BabyNameSelectionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity, receiver, owner, name, signature, flags
), Function1<BabyNamesActivity.CardType, Any?> {
    override fun invoke(p1: BabyNamesActivity.CardType): Any? {
        (this.receiver as BabyNamesActivity).onCardTypeChanged(p1)
        return Unit
    }
}
