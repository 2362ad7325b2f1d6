/* Part of the simulated base radio (a stand-in for the device): its UDP command-manager peer. */
package radio;

public class CommandPeer
{
    public CommandPeer(RadioData data, int port)
    {
    }

    public void start()
    {
    }

    public void close()
    {
    }
}
