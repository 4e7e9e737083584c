/*
 * Plain holder for one name string, which MyAdapter shows as the sample text of each font row.
 */
package amigo.mynameshoes;

public class Model {
    private String Name;
    /*

        model class
    */
    public Model()
    {

    }
    public  String getName()
    {
        return Name;
    }
    public void  setName(String Name)
    {
        this.Name=Name;
    }
}
