package unnamed

/** A piece of courier work run once in a coroutine (MailDelivery, launched by KeyStore2.launch). */
fun interface Step {
    suspend fun invoke()
}
