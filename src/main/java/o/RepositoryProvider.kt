package o

/** The repositories that screens share: the remote filters screen stores a path's filters where its paged list reads them. */
object RepositoryProvider {
    private val segments by lazy { SegmentsRepository() }

    fun segmentsRepository(): SegmentsRepository = segments
}
