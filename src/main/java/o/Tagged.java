package o;

import java.util.Set;

/**
 * Something that carries a set of integer tags (ChangeNotifier).
 */
public interface Tagged
{
    Set<Integer> getTags();
}
