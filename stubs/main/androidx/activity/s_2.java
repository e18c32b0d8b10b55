// Stand-in for androidx EdgeToEdge's default light scrim (androidx.activity.EdgeToEdge.DefaultLightScrim).
package androidx.activity;

public final class s_2 {
    public static final int a = 0xE6FFFFFF;
}
