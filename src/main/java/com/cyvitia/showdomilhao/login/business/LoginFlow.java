package com.cyvitia.showdomilhao.login.business;

public enum LoginFlow
{
    /**
     * The int codes are not in declaration order: Billing is 1, MainPro is 2.
     */
    Main(0), MainPro(2), Billing(1);

    private final int flow;

    LoginFlow(int flow)
    {
        this.flow = flow;
    }

    public int getFlow()
    {
        return flow;
    }

    /**
     * Get the corresponding {@link LoginFlow} from its int value.
     * Every value that does not have a corresponding LoginFlow will return Main
     *
     * @param value the value to generate the flow
     *
     * @return the matching flow
     */
    public static LoginFlow fromInt(int value)
    {
        LoginFlow flow;
        // Only 0 and 1 are mapped; every other value, including MainPro's own code 2, gives Main.
        switch(value)
        {
            case 0:
                flow = Main;
                break;

            case 1:
                flow = Billing;
                break;

            default:
                flow = Main;
        }

        return flow;
    }
}
