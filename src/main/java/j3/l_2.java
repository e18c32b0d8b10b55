package j3;

/** Marker interface (no members). */
public interface l_2 {
}
