/*
 * Fetches the current time from public NTP servers, trying four in a fixed order and stopping at
 * the first that answers. On success connect is true and time holds the server's transmit time as
 * whole Unix seconds. When all four fail, connect is false and time is empty. Callers read the
 * public fields after update returns, and the call blocks its thread for as long as the attempts
 * take.
 */
package xyz.brivonia.pixelfishfarm;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class NtpClient {
/**
 * Null until update first runs. After that it holds the digits of the seconds, or is empty after a
 * total failure.
 */
public String time;
public String tempString;
/**
 * Reflects only the latest update call, so a later failure resets it to false.
 */
public boolean connect;

    public void update() {
                    NTPUDPClient client = new NTPUDPClient();
                    // A lost request or reply fails after 3 seconds, and the next server is tried.
                    client.setDefaultTimeout(3000);

                    try {
                        // getByName also resolves the host name, so a lookup failure throws
                        // UnknownHostException, an IOException, and moves on to the next server
                        // just as a timeout does.
                        TimeInfo timeInfo = client.getTime(InetAddress.getByName("ntp2.stratum2.ru"));
                        System.out.println("ntp2.stratum2.ru:  " + timeInfo.getReturnTime());
                        connect = true;
                        tempString = String.valueOf(timeInfo.getMessage().getTransmitTimeStamp().getTime());
                        // The server's transmit time is in milliseconds, so dropping the last
                        // three digits gives whole seconds. For example, "1700000000123" becomes
                        // "1700000000".
                        time = tempString.substring(0, tempString.length()-3);
                    } catch (IOException e) {

                        try {
                            TimeInfo timeInfo = client.getTime(InetAddress.getByName("ntp1.stratum2.ru"));
                            System.out.println("ntp1.stratum2.ru:  " + timeInfo.getReturnTime());
                            connect = true;
                            tempString = String.valueOf(timeInfo.getMessage().getTransmitTimeStamp().getTime());
                            time = tempString.substring(0, tempString.length()-3);
                        } catch (IOException f) {
                            try {
                                TimeInfo timeInfo = client.getTime(InetAddress.getByName("ntp3.stratum2.ru"));
                                System.out.println("ntp3.stratum2.ru:  " + timeInfo.getReturnTime());
                                connect = true;
                                tempString = String.valueOf(timeInfo.getMessage().getTransmitTimeStamp().getTime());
                                time = tempString.substring(0, tempString.length()-3);
                            } catch (IOException g) {
                                try {
                                    TimeInfo timeInfo = client.getTime(InetAddress.getByName("time.google.com"));
                                    System.out.println("time.google.com:  " + timeInfo.getReturnTime());
                                    connect = true;
                                    tempString = String.valueOf(timeInfo.getMessage().getTransmitTimeStamp().getTime());
                                    time = tempString.substring(0, tempString.length()-3);
                                } catch (IOException h) {
                                    connect = false;
                                    time = "";
                                }
                            }
                        }
                    }
                    // Reached after whichever attempt ends the chain, because each attempt's
                    // IOException is caught above.
                    client.close();
                }
}
