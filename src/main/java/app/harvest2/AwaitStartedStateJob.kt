package app.harvest2

import androidx.lifecycle.withStarted
import app.ui2.BaseFragment

class AwaitStartedStateJob(private val owner: TokenStoreCoroutine, private val fragment: BaseFragment) {
    // Applies the fragment state once the owner's lifecycle is at least STARTED.
    suspend fun invokeSuspend() {
        // Suspends until STARTED; if the lifecycle is destroyed first, withStarted throws and
        // nothing is applied.
        owner.lifecycle.withStarted {
            owner.setContent(fragment.requireState())
        }
    }
}
