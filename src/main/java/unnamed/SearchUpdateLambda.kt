/*
 * Acts as a suspending function of five values that forwards them, with the captured controller
 * and sign-up option, to SignUpController.updateState. Each invoke makes a fresh instance whose
 * fields hold the values for one run. invokeSuspend passes them on at label 0 and only checks the
 * outcome at label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The SuspendLambda arity of 6 counts the five values plus the continuation.
 */
class SearchUpdateLambda(
    private val signUpController: SignUpController,
    private val signUpOption: SignUpOption,
    completion: Continuation<Any?>?
): SuspendLambda(6, completion), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    
    private var label = 0
    
    private var session: AppSession? = null
    private var query: String? = null
    private var language: String? = null
    private var draft: RegionCode? = null
    private var config: ConsentValues? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        val newSession = p1 as AppSession?
        val newQuery = p2 as String?
        val newLanguage = p3 as String?
        val newDraft = p4 as RegionCode?
        val newConfig = p5 as ConsentValues?
        val continuation = p6 as Continuation<Any?>?
        val lambda = SearchUpdateLambda(signUpController, signUpOption, continuation)
        lambda.session = newSession
        lambda.query = newQuery
        lambda.language = newLanguage
        lambda.draft = newDraft
        lambda.config = newConfig
        return lambda.invokeSuspend(Result.success(Unit))
    }
    
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Values are copied to locals first, because the fields are cleared before updateState may
        // suspend.
        val session = session
        val query = query
        val language = language
        val draft = draft
        val config = config
        val suspended = COROUTINE_SUSPENDED
        
        return when (label) {
            0 -> {
                result.getOrThrow()
                // Clearing the fields means a suspended run keeps no reference to these arguments.
                this.session = null
                this.query = null
                this.language = null
                this.draft = null
                this.config = null
                label = 1
                if (SignUpController.updateState(signUpController, signUpOption, session, query, language, draft, config, this) == suspended) {
                    suspended
                } else Unit
            }
            1 -> {
                // On resumption, a failed updateState result is rethrown here.
                result.getOrThrow()
                Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
