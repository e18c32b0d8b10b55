// Stand-in for androidx.biometric FingerprintDialogFragment's reset-dialog runnable (API < 28 only).
package ui;

public interface DelayedTask extends Runnable {
}
