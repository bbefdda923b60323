package o

/**
 * The repositories that screens share: the remote filters screen stores a path's filters where its paged list reads them;
 * the video call screen's session (its SessionManager) is the one a session model reads.
 */
object RepositoryProvider {
    private val segments by lazy { SegmentsRepository() }

    fun segmentsRepository(): SegmentsRepository = segments

    private val sessions by lazy { SessionRepository(SessionManager()) }

    fun getSessionRepository(): SessionRepository = sessions
}
