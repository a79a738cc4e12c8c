/*
 * Holds an event's name, description, date and image path as strings. There is no explicit
 * constructor, so every field is null until its setter is called.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalGallery {
 String DateOFEvent;
 String EventDescription;
 String EventName;
 String ImagePath;

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getDateOFEvent() {
        return DateOFEvent;
    }

    public void setDateOFEvent(String dateOFEvent) {
        DateOFEvent = dateOFEvent;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    /**
     * The image path is returned exactly as stored; no path or URL is resolved here.
     */
    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
