/*
 * Mutable holder of a name, a title and a count, each with a getter and setter. A new instance
 * starts with null strings and a count of 0.
 */
package com.app.gift.bean;

public class ItemInfo
{
    private String name;
    private int count;
    private String title;

    public int getCount()
    {
        return this.count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getTitle()
    {
        return title;
    }public void setTitle(String title)
    {
        this.title = title;
    }
}
