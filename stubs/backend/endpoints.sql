-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first query's result is the reply.

-- name: login.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :password)
       THEN 'success' ELSE 'failure' END AS plain;

-- name: signup.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) THEN 'Email already registered'
       WHEN COALESCE(:email, '') = '' OR COALESCE(:password, '') = '' THEN 'Please fill email and password'
       ELSE 'yes' END AS res;
INSERT INTO packs (email, packagetype, package, startdate, enddate)
SELECT :email, 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE)
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
SELECT :name, :phone, :email, :password, :location, :address, :pin, :usertype
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';

-- name: getuserimage.php
SELECT u.image AS eimage, CAST(p.remaining AS VARCHAR) AS eremaing
FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: getnotificationcount.php
SELECT CAST(COUNT(*) AS VARCHAR) AS ecount FROM notifications WHERE email = :email;

-- name: checkproducedetails.php
SELECT CASE WHEN remaining > 0 THEN 'yes'
       ELSE 'your ' || packagetype || ' pack is expired. Kindly upgrade to Premium pack' END AS res
FROM userpack WHERE email = :email;

-- name: weather
SELECT CAST(JSON_OBJECT(KEY 'name' VALUE city, KEY 'dt' VALUE dt,
       KEY 'sys' VALUE JSON_OBJECT(KEY 'country' VALUE country, KEY 'sunrise' VALUE sunrise, KEY 'sunset' VALUE sunset),
       KEY 'weather' VALUE JSON_ARRAY(JSON_OBJECT(KEY 'id' VALUE weatherid, KEY 'description' VALUE description)),
       KEY 'main' VALUE JSON_OBJECT(KEY 'temp' VALUE temp, KEY 'humidity' VALUE humidity, KEY 'pressure' VALUE pressure))
       AS VARCHAR) AS plain FROM weather;

-- Farms, the crop catalogue and crops: shared by several screens.

-- name: addlocation.php
DELETE FROM farms WHERE email = :email AND name = :elocationname;
UPDATE farms SET isprimary = FALSE WHERE email = :email;
INSERT INTO farms (email, name, elatlng, isprimary) VALUES (:email, :elocationname, :elatlng, TRUE);

-- name: addfield.php
INSERT INTO farms (email, name, elatlng, farm) VALUES (:email, :labelname, :elocation, :farm);

-- name: getuserfieldlocation.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng, COALESCE(MAX(name), '') AS elocationname
FROM farms WHERE email = :email AND isprimary;

-- name: getfarmlocation.php
SELECT name AS location FROM farms WHERE email = :email ORDER BY id;

-- name: getaddemployeelocation.php
SELECT name AS slocation FROM farms WHERE email = :email ORDER BY id;

-- name: getfarmlat.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng FROM farms WHERE email = :email AND name = :farmname;

-- name: getaddproduceallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM categories ORDER BY name;

-- name: getaddproducesubcategory.php
SELECT name AS ecategory, image AS ecropimage FROM catalogue WHERE category = :subcategory ORDER BY name;

-- name: getlabourincharge.php
SELECT '' AS labourincharge, CAST(harvestdays AS VARCHAR) AS harvestdate FROM catalogue WHERE name = :cropname
UNION ALL
SELECT laborname, '' FROM employees WHERE email = :email;

-- name: submitproducedetails.php
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, cattleno, valvesid, image)
VALUES (:email, :categoryname, :producename, :location, PARSEDATETIME(NULLIF(:recordstartdate, ''), 'y-M-d'),
        PARSEDATETIME(NULLIF(:seedingdate, ''), 'y-M-d'), PARSEDATETIME(NULLIF(:expectedharvest, ''), 'y-M-d'),
        :areacultivated, :areaunit, :irrigationtype, :labour, :cattleno, :evalvesid,
        COALESCE((SELECT image FROM catalogue WHERE name = :producename), 'https://backend.example/files/crop.png'));

-- name: submitcropcoordinates.php
INSERT INTO cropcoordinates (email, cropid, labelname, farm, elatlng)
VALUES (:email, (SELECT MAX(id) FROM crops WHERE email = :email AND producename = :labelname), :labelname, :farm, :elocation);

-- name: getaddexpensecategory.php
SELECT producename AS cropname, image AS cropimg, CAST(id AS VARCHAR) AS cropid, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS seeddate
FROM crops WHERE email = :email AND location = :location ORDER BY id;

-- The records that several screens read: sales, expenses, employees, infrastructure and inventory.

-- name: submitsaledetails.php
INSERT INTO sales (email, saledate, location, description, quantity, seeddate, cropid, actualamount, receivedamount)
VALUES (:email, PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), :location, :description, COALESCE(NULLIF(:quantity, ''), '0'),
        PARSEDATETIME(NULLIF(:seed_date, ''), 'y-M-d'), NULLIF(:scropid, ''), COALESCE(NULLIF(:sactualamount, ''), '0'),
        COALESCE(NULLIF(:sreceivedamount, ''), '0'));

-- name: submitexpensedetails.php
INSERT INTO expenses (email, expensetype, location, cropid, rate, duration, areacovered, noemp, expensedate, tractortype,
                      actualamount, description, empname, quantity, infraid)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), COALESCE(NULLIF(:srate, ''), '0'), :sduration, :sareacovered,
        :snoemp, PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), :stractortype, COALESCE(NULLIF(:sactualamount, ''), '0'),
        :description, :sempname, :squantity, NULLIF(:sinfraid, ''));

-- name: submitexpense2.php
INSERT INTO expenses (email, expensetype, location, cropid, activity, rate, noemp, expensedate, actualamount, description)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), :sactivity, COALESCE(NULLIF(:srate, ''), '0'), :snoemp,
        PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), COALESCE(NULLIF(:sactualamount, ''), '0'), :description);

-- name: employeeregister.php
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset, image)
VALUES (:email, :laborname, :location, :age, :gender, :designation, :phone, :address, :proof, :type,
        COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), CURRENT_DATE), :shifttype, :salery,
        COALESCE(NULLIF(:saleryasmonth, ''), '0'), :bankaccount, :insurance, :skillset,
        COALESCE(NULLIF(:img, ''), 'https://backend.example/files/user.png'));

-- name: submitinfrastructure.php
INSERT INTO infrastructure (email, type, name, infradate, location, description, amount)
VALUES (:email, :type, :name, COALESCE(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), CURRENT_DATE), :location, :description,
        COALESCE(NULLIF(:amount, ''), '0'));

-- name: submitinventory.php
INSERT INTO inventory (email, name, location, description, dateofpurchase, rateinrs, type, warranty, suppliername, quantity,
                       availablequantity, lastinventory, nextinventory)
VALUES (:email, :name, :location, :description, PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'),
        COALESCE(NULLIF(:rateinrs, ''), '0'), :type, COALESCE(NULLIF(:warranty, ''), '0'), :supplier,
        COALESCE(NULLIF(:quantity, ''), '0'), COALESCE(NULLIF(:quantity, ''), '0'), CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- The Crop screen's grids: the user's new crops (with their count) and harvested crops (cropstate in schema.sql).

-- name: getproducenewcrop.php
SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage, CAST(COUNT(*) OVER () AS VARCHAR) AS ecount
FROM cropstate WHERE email = :email AND state = 'New Crop' ORDER BY id;

-- name: getproduceharvestcrop.php
SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage FROM cropstate WHERE email = :email AND state = 'Harvest Crop' ORDER BY id;

-- One bar pair per crop: expected harvest (recommended harvest per acre times the area in acres) and the quantity sold.
-- name: getproducesbarchartvalue.php
SELECT CAST(CAST(c.acres * COALESCE(r.harvestperacre, 0) AS DECIMAL(14, 2)) AS VARCHAR) AS expecharvest,
       CAST(CAST(c.sold AS DECIMAL(14, 2)) AS VARCHAR) AS actalharvest
FROM cropstate c LEFT JOIN recommendations r ON r.name = c.producename WHERE c.email = :email ORDER BY c.id;

-- name: getprofitvscrop.php
SELECT CAST(e.amount AS VARCHAR) AS eexpense, CAST(s.amount AS VARCHAR) AS esale, CAST(s.amount - e.amount AS VARCHAR) AS eprofit
FROM (SELECT COALESCE(SUM(rate), 0) AS amount FROM expenses WHERE email = :email) e,
     (SELECT COALESCE(SUM(receivedamount), 0) AS amount FROM sales WHERE email = :email) s;

-- The filter's choices: produce names (with the year of their latest seeding), farms, years and categories of the
-- user's crops, each list distinct, side by side row by row ("" where a list has ended).
-- name: getproducespinnerkey.php
WITH p AS (SELECT producename, MAX(cropyear) AS y, ROW_NUMBER() OVER (ORDER BY producename) AS n
           FROM cropstate WHERE email = :email AND COALESCE(producename, '') <> '' GROUP BY producename),
     l AS (SELECT location, ROW_NUMBER() OVER (ORDER BY location) AS n
           FROM crops WHERE email = :email AND COALESCE(location, '') <> '' GROUP BY location),
     y AS (SELECT cropyear, ROW_NUMBER() OVER (ORDER BY cropyear) AS n FROM cropstate WHERE email = :email GROUP BY cropyear),
     c AS (SELECT category, ROW_NUMBER() OVER (ORDER BY category) AS n
           FROM crops WHERE email = :email AND COALESCE(category, '') <> '' GROUP BY category),
     k AS (SELECT n FROM p UNION SELECT n FROM l UNION SELECT n FROM y UNION SELECT n FROM c)
SELECT p.producename AS sproduce, l.location AS slocation, y.cropyear AS syear, c.category AS scategory,
       p.producename AS singlecrop, p.y AS singleyear
FROM k LEFT JOIN p ON p.n = k.n LEFT JOIN l ON l.n = k.n LEFT JOIN y ON y.n = k.n LEFT JOIN c ON c.n = k.n ORDER BY k.n;

-- The user's crops that match the filter ("" or "All" = any). The Crop screen sends ecategorydif and shows every
-- row; the details screen sends num and shows the num-th row (ecount = all matches).
-- name: getproducespinnervalue.php
SELECT * FROM (
    SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage, producename AS ecroptitle, image AS ecropname,
           FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate, location AS elocation,
           FORMATDATETIME(expectedharvest, 'yyyy-MM-dd') AS eexpected, areacultivated AS earea, areaunit AS eareaunit,
           irrigationtype AS eirrigation, labour AS elabor, CAST(COUNT(*) OVER () AS VARCHAR) AS ecount,
           ROW_NUMBER() OVER (ORDER BY id) AS position
    FROM cropstate WHERE email = :email
    AND COALESCE(:eproduce, 'All') IN ('', 'All', producename) AND COALESCE(:elocation, 'All') IN ('', 'All', location)
    AND COALESCE(:eyear, 'All') IN ('', 'All', cropyear) AND COALESCE(:ecategory, 'All') IN ('', 'All', category)
    AND COALESCE(:ecategorydif, 'All') IN ('', 'All', state)
) m WHERE COALESCE(:num, '') IN ('', CAST(position AS VARCHAR)) ORDER BY position;

-- name: getproducedetails.php
SELECT producename AS ecroptitle, image AS ecropname, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate,
       location AS elocation, FORMATDATETIME(expectedharvest, 'yyyy-MM-dd') AS eexpected, areacultivated AS earea,
       areaunit AS eareaunit, irrigationtype AS eirrigation, labour AS elabor,
       CAST((SELECT COUNT(*) FROM crops o WHERE o.email = c.email) AS VARCHAR) AS ecount
FROM crops c WHERE id = CAST(:num AS INT);

-- Deletes the crop and its outline.
-- name: deletedproduce.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM crops WHERE id = CAST(:num AS INT) AND email = :email) THEN 'yes'
       ELSE 'This crop is not yours or is already deleted' END AS res;
DELETE FROM cropcoordinates WHERE cropid = CAST(:num AS INT) AND email = :email;
DELETE FROM crops WHERE id = CAST(:num AS INT) AND email = :email;

-- name: getvalveslist.php
SELECT CAST(id AS VARCHAR) AS evalvesid, labelname AS evalvesname FROM valves WHERE email = :email AND farm = :farmname ORDER BY id;

-- The edit screen's choices: the crop's produce and labour first (a labour placeholder when it has none), then the
-- other crops of its category and the owner's other employees; its record start date on every row.
-- name: getproupdatevalue.php
WITH c AS (SELECT * FROM crops WHERE id = CAST(:num AS INT)),
     o AS (SELECT k.name, ROW_NUMBER() OVER (ORDER BY k.name) AS n FROM catalogue k, c
           WHERE k.category = c.category AND k.name <> c.producename),
     e AS (SELECT w.laborname, ROW_NUMBER() OVER (ORDER BY w.id) AS n FROM employees w, c
           WHERE w.email = c.email AND w.laborname <> COALESCE(c.labour, '')),
     k AS (SELECT 0 AS n UNION SELECT n FROM o UNION SELECT n FROM e)
SELECT CASE WHEN k.n = 0 THEN c.producename END AS ecropname, o.name AS ecroplist,
       FORMATDATETIME(c.recordstartdate, 'yyyy-MM-dd') AS erecordstartdate,
       CASE WHEN k.n = 0 THEN COALESCE(NULLIF(c.labour, ''), 'Select labour incharge') END AS elabourincharge,
       e.laborname AS einchargelist
FROM k CROSS JOIN c LEFT JOIN o ON o.n = k.n LEFT JOIN e ON e.n = k.n ORDER BY k.n;

-- categoryname is the chosen produce. The expected harvest follows a new seeding date or produce (catalogue days);
-- an area unit or irrigation type left on its placeholder ("") keeps the saved one.
-- name: updateproducedetails.php
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM crops WHERE id = CAST(:num AS INT)) THEN 'This crop is no longer there'
       WHEN NOT REGEXP_LIKE(COALESCE(:seedingdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$')
         OR NOT REGEXP_LIKE(COALESCE(:recordstartdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$')
       THEN 'Please enter the dates as year-month-day, for example 2024-3-7' ELSE 'yes' END AS res;
UPDATE crops c SET
    expectedharvest = CASE WHEN c.seedingdate = PARSEDATETIME(:seedingdate, 'y-M-d') AND c.producename = :categoryname
        THEN c.expectedharvest ELSE COALESCE(DATEADD('DAY', (SELECT k.harvestdays FROM catalogue k WHERE k.name = :categoryname),
        PARSEDATETIME(:seedingdate, 'y-M-d')), c.expectedharvest) END,
    producename = :categoryname,
    image = COALESCE((SELECT k.image FROM catalogue k WHERE k.name = :categoryname), c.image),
    location = :location, recordstartdate = PARSEDATETIME(:recordstartdate, 'y-M-d'),
    seedingdate = PARSEDATETIME(:seedingdate, 'y-M-d'), areacultivated = :areacultivated,
    areaunit = COALESCE(NULLIF(:areaunit, ''), c.areaunit), irrigationtype = COALESCE(NULLIF(:irrigationtype, ''), c.irrigationtype),
    labour = :labour
WHERE c.id = CAST(:num AS INT) AND REGEXP_LIKE(COALESCE(:seedingdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$')
  AND REGEXP_LIKE(COALESCE(:recordstartdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$');

-- The catalogue's recommendations for the crop's produce.
-- name: getproducerecommende.php
SELECT r.plantype AS eplantype, r.suitable AS esuitable, r.harvestingperiod AS eharvestingperiod,
       r.wateringinterval AS ewateringinterval, r.harvestinginterval AS eharvertinginterval,
       r.expectedharvestperacre AS eexpectedharvestperacre, r.fertilizer AS efertilizer, r.insecticide AS einsecticide,
       r.suitablesoil AS esuitablesoi, r.labourperacre AS elabourperacre, r.moreinfo AS emoreinfo
FROM crops c LEFT JOIN recommendations r ON r.name = c.producename WHERE c.id = CAST(:num AS INT);

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
