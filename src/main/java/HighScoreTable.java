/*
 * Keeps a five-entry table of names and scores and stores it as one record in a named MIDP record
 * store. save writes count, version, the enabled flag and then each name with its score. load
 * reads them back in the same order, so the two methods must change together. addScore inserts an
 * entry at a given rank, shifts lower entries down, drops the last one and saves at once. Errors
 * while reading are swallowed, leaving the table as far as it was filled.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class HighScoreTable 
{
	private int version;
	private String storeName;
	private String lastName = "";
	private RecordStore store;
	
	public String names[]={"TONY",  "JULIE", "SAM", "SANDY", "ANNA"};
	public int scores[]={0, 0, 0, 0, 0};
	public int count;
	public boolean enabled;
	
	public HighScoreTable(String rmsName) 
	{
		storeName = rmsName;
	}
	
	public final void save() 
	{
		
		ByteArrayOutputStream os = null;
		DataOutputStream dos = null;
		
		try 
		{
			// Passing true creates the store if it does not exist yet.
			store = RecordStore.openRecordStore(storeName, true);
			int len,i;
			
			os = new ByteArrayOutputStream();
			dos = new DataOutputStream(os);
			
			dos.writeInt(count);
			dos.writeInt(version);
			dos.writeBoolean(enabled);
			
			// The entry count comes from names.length, and load reads as many entries as its
			// current array holds, so both sides must keep five entries.
			len=names.length;
			
			for (i = 0; i < len; i++) 
			{
				dos.writeUTF(names[i]);
				// The whole table is one record: the first save adds it, which gives it ID 1 in a
				// fresh store, and later saves overwrite record 1.
				dos.writeInt(scores[i]);
			}
			
			// Is this record already added?
			if (store.getNumRecords() > 0)
			{
				// already added, overwrite now
				store.setRecord(1, os.toByteArray(), 0, os.size());
			}
			else
			{
				// not added, add now
				store.addRecord(os.toByteArray(), 0, os.size());
			}
		}
		catch(Exception ex){
			System.out.println("Exception while closing record after writing "+ ex);
		}
		
		try
		{
			// close streams
			if(store.getNumRecords() != 0)
			{
				// The streams are closed only when the store holds records; the store itself is
				// closed in any case.
				os.close();
				dos.close();
			}
			store.closeRecordStore();
		}
		catch(Exception ex){
			System.out.println("Exception while closing record after writing "+ ex);
		}
	}
	
	public final void load() 
	{
		ByteArrayInputStream is = null;
		DataInputStream dis = null;
		
		try
		{
			// open store
			store = RecordStore.openRecordStore(storeName, true);
		}
		catch(RecordStoreNotFoundException ex){
			try
			{
				// close streams
				if(store.getNumRecords() != 0)
				{
					is.close();
					dis.close();
					System.gc();
				}
				
				store.closeRecordStore();
			}
			catch(Exception ex1)
			{
				System.out.println("Error in closing Rms while reading   "+ ex1);
			}
			
			return;
		}
		catch(Exception ex)
		{
			
		}
		
		try 
		{
			int i, len;
			
			// no highscore records?
			if(store.getNumRecords() == 0) 
			{
				// With no stored record the table falls back to placeholder names and zero scores;
				// count, version and enabled keep their current values.
				names = new String[]{"WE", "ARE", "CCC", "DDD", "EEE"};
				scores = new int[]{0, 0, 0, 0, 0};
			}
			// read the existing high score record from store
			else
			{
				byte[] b = store.getRecord(1);
				is = new ByteArrayInputStream(b);
				dis = new DataInputStream(is);
				count = dis.readInt();
				version = dis.readInt();
				enabled = dis.readBoolean();
				
				len=names.length;

				for (i = 0; i < len; i++) 
				{
					names[i] = dis.readUTF();
					scores[i] = dis.readInt();
				}
			}
		}
		catch(Exception ex){
			
		}
		
		try
		{
			// close streams
			if(store.getNumRecords() != 0)
			{
				is.close();
				dis.close();
				System.gc();
			}	
			
			store.closeRecordStore();
		}
		catch(Exception ex){
			System.out.println("Error in closing Rms while reading   "+ ex);
		}
	}
	
	public final void addScore(int position, int score, String name)
	{
		lastName = name;
		
		// This local count shadows the field and holds the table size.
		final int count = scores.length;
		// Inserting at position 1 in a five-entry table moves entries 1-3 to 2-4, drops the old
		// entry 4 and writes the new score to slot 1. position must be 0 to 4, or the array index
		// fails.
		for (int i = count - 1; i > position; i--) 
		{
			scores[i] = scores[i - 1];
			names[i] = names[i - 1];
		}
		scores[position] = score;
		names[position] = lastName;
		
		save();
	}
}
