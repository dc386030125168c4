package com.fenvetix.authentication;

import com.fenvetix.authentication.model.Employer;
import com.fenvetix.authentication.model.polls.Polls;
import com.fenvetix.authentication.model.stateinsurer.StateInsurerModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApiJson {

    /**
     * Offset and limit are fixed in the path, so at most five employers are requested per name.
     */
    @GET("/ws/ajax/v1/employer?offset=0&limit=5")
    Call<List<Employer>> getEmployerList(@Query("name") String matchName);

    @GET("/ws/ajax/v1/mobileStateInsurer/")
    Call<List<StateInsurerModel>> getStateInsurer();

    /** Sends the member's poll vote; the answer holds the poll with its answers' vote counts. */
    @POST("/ws/ajax/v1/poll")
    Call<Polls> submitPoll(@Body Polls polls);

    /** The vote counts of the polls [pollIds] (card artifact ids). */
    @GET("/ws/ajax/v1/poll")
    Call<Polls> getPollResults(@Query("pollIds") String pollIds);

}
