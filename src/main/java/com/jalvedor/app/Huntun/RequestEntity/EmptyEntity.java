/*
 * Request body with no fields; Gson writes it as an empty JSON object.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class EmptyEntity {
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
