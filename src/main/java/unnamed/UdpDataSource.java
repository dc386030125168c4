/*
 * Streams UDP datagrams as bytes: open binds a socket to the URI's host and port, joining the
 * group when the address is multicast, read hands out each received packet across as many calls as
 * needed, and close leaves the group and releases the socket. Transfer start and end are reported
 * to the base class, with the opened flag pairing each successful open with one end report.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.UdpDataSource$UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpDataSource extends BaseDataSource {

    public final int socketTimeoutMs;
    public boolean opened;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress hostAddress;
    public Uri uri;
    /**
     * Datagrams longer than 2000 bytes are cut to this buffer's size by DatagramPacket.
     */
    public final byte[] packetBuffer;
    public final DatagramPacket packet;
    /**
     * Bytes of the current packet not yet returned; a new packet is received only once this
     * reaches 0, since each receive overwrites packetBuffer.
     */
    public int bytesRemaining;

    /**
     * Constructs a new instance.
     */
    public UdpDataSource() {
        super(true);
        this.socketTimeoutMs = 8000;
        this.packetBuffer = new byte[2000];
        this.packet = new DatagramPacket(packetBuffer, 0, 2000);
    }

    @Override
    public final void close() {
        uri = null;
        if (multicastSocket != null) {
            try {
                // The group is left before the shared socket is closed below, as multicastSocket
                // and socket are then the same object.
                multicastSocket.leaveGroup(Objects.requireNonNull(hostAddress));
            } catch (IOException e) {
                // do nothing, socket will be closed.
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        hostAddress = null;
        bytesRemaining = 0;
        // Skipped when open failed, so a failed open never reports a transfer end.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws UdpDataSource$UdpDataSourceException {
        uri = dataSpec.uri;
        String host = Objects.requireNonNull(uri.getHost());
        // A URI without a port gives -1, which InetSocketAddress rejects with
        // IllegalArgumentException, outside the catches below.
        int port = uri.getPort();
        transferInitializing(dataSpec);
        try {
            hostAddress = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(hostAddress, port);
            if (hostAddress.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(hostAddress);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }
            socket.setSoTimeout(socketTimeoutMs);
        } catch (SecurityException e) {
            throw new UdpDataSource$UdpDataSourceException(2006, e);
        } catch (IOException e) {
            throw new UdpDataSource$UdpDataSourceException(2001, e);
        }
        opened = true;
        transferStarted(dataSpec);
        // Returns -1 because a UDP stream has no known length.
        return -1L;
    }

    @Override
    public final int read(
            byte[] buffer,
            int offset,
            int readLength) {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            try {
                Objects.requireNonNull(socket).receive(packet);
            } catch (SocketTimeoutException e) {
                throw rethrowUnchecked(new UdpDataSource$UdpDataSourceException(2002, e));
            } catch (IOException e) {
                throw rethrowUnchecked(new UdpDataSource$UdpDataSourceException(2001, e));
            }
            bytesRemaining = packet.getLength();
            // The whole packet length is reported once, at receipt, not per read call.
            bytesTransferred(bytesRemaining);
        }
        // For a 1500-byte packet read 1000 bytes at a time, the first call copies offsets 0 to 999
        // and leaves 500; the next starts at offset 1500 - 500 = 1000.
        int packetOffset = packet.getLength() - bytesRemaining;
        int bytesToRead = Math.min(bytesRemaining, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
        bytesRemaining -= bytesToRead;
        return bytesToRead;
    }

    // Throws the given exception without it being declared by read().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
