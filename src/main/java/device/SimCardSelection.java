package device;

/** The device dialog's SIM slot (1 or 2) and scanned QR code. */
public final class SimCardSelection {
    public int simCard = 1;
    public String qrCode = "";
}
